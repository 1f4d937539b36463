package lib.bible.monitoring;

import java.util.Calendar;

public class AlarmTimeLogic {
    // 현재 밀리초 기준시간을 반환한다
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    // 현재 시간 기준으로, 입력 시간분이 되는 밀리초 기준 시간을 계산한다
    public static long computeTimeMillis(int dayOffset, int hour, int minute) {
        // This gives today's date at hour:minute with seconds and milliseconds zeroed, then
        // shifted by dayOffset days. For example, (1, 0, 0) is the coming midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND , 0);
        calendar.set(Calendar.MILLISECOND , 0);
        calendar.add(Calendar.DATE, dayOffset);
        return calendar.getTime().getTime();
    }

    // HH:MM 형태의 시간 형태를 밀리초 기준시간으로 계산하는데,
    // 날짜 전환 시간(23:xx, 0:xx)들은 현재 시간과 비교하여 계산해 반환한다
    public static long computeAlarmTime(String timeHHMM, boolean isStart) {
        long now = currentTimeMillis();
        // The input must be exactly "HH:MM". A one-digit hour such as "7:30" makes substring(3, 5)
        // throw.
        int hour = Integer.parseInt(timeHHMM.substring(0, 2));
        int minute = Integer.parseInt(timeHHMM.substring(3, 5));

        // This handles times that cross midnight. At 00:20, a start of "23:30" means yesterday. At
        // 23:40, an end of "00:10" means tomorrow.
        if (isStart && hour == 23) {
            if (isMidnightHour(now)) {
                return computeTimeMillis(-1, hour, minute);
            } else {
                return computeTimeMillis(0, hour, minute);
            }
        } else if (isStart == false && hour == 0) {
            if (isLateEvening(now)) {
                return computeTimeMillis(1, hour, minute);
            } else {
                return computeTimeMillis(0, hour, minute);
            }
        } else {
            return computeTimeMillis(0, hour, minute);
        }
    }

    // 자정 시간대인지 확인. 현재 시간이 00:00 ~ 00:59 인지 여부를 반환한다
    public static boolean isMidnightHour(long currentTimeMillis) {
        // The window runs from 00:00 up to, but not including, 01:00 today.
        long start = computeTimeMillis(0, 0, 0);
        long end = computeTimeMillis(0, 1, 0);
        return currentTimeMillis >= start && currentTimeMillis < end;
    }

    // 늦은 저녁 시간대인지 확인. 현재 시간이 23:00 ~ 23:59 인지 여부를 반환한다
    public static boolean isLateEvening(long currentTimeMillis) {
        long start = computeTimeMillis(0, 23, 0);
        long end = computeTimeMillis(1, 0, 0);
        return currentTimeMillis >= start && currentTimeMillis < end;
    }
}
