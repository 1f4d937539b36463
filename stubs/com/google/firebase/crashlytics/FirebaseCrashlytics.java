package com.google.firebase.crashlytics;
// PRIVATE side-build stand-in (the real library is not on this side build's class path)
public class FirebaseCrashlytics { public static FirebaseCrashlytics getInstance() { return new FirebaseCrashlytics(); } public void recordException(Throwable t) {} }
