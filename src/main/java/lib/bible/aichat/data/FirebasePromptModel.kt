/*
 * Holds the settings for chat requests: model identifiers, API keys and prompt texts, each bound
 * by Gson's @SerializedName to a snake_case JSON key. Every field is a mutable var with a default,
 * so an instance built with the no-argument constructor is usable before any remote values are
 * applied. When Gson fills an instance through that constructor, a field whose key is absent from
 * the JSON keeps its default. Five defaults are read from AppManager.constants at construction
 * time, so that object must be ready before the first instance is created. The two model
 * identifiers and the delivery prompt default to inline literals.
 */
package lib.bible.aichat.data

import com.google.gson.annotations.SerializedName

import lib.bible.AppManager

/**
 * Each property initializer runs on every construction, so each new instance reads
 * AppManager.constants again for the five fields that default to it.
 */
class FirebasePromptModel {
    /**
     * Defaults to the same identifier string as gptPrompt2Model, so a JSON payload that sets only
     * one of gpt_model and gpt_model_2 makes the two differ.
     */
    @SerializedName("gpt_model")
    var gptModel: String = "gpt-3.5-turbo-0125"

    /**
     * The Kotlin property name (gptPrompt2Model) and the JSON key (gpt_model_2) do not match in
     * form, so Kotlin code uses the property name and payloads use the key.
     */
    @SerializedName("gpt_model_2")
    var gptPrompt2Model: String = "gpt-3.5-turbo-0125"

    /**
     * The value is copied from AppManager.constants.apiKey once, when the instance is constructed,
     * so a later change to that constant does not reach an existing instance.
     */
    @SerializedName("api_key")
    var apiKey: String = AppManager.constants.apiKey

    /**
     * Like apiKey, the default is captured from AppManager.constants at construction, and
     * overriding step_one_prompt in JSON leaves step_two_prompt untouched.
     */
    @SerializedName("step_one_prompt")
    var stepOnePrompt: String = AppManager.constants.stepOnePrompt

    /**
     * Default taken from AppManager.constants.stepTwoPrompt and replaced only when step_two_prompt
     * is present in the payload.
     */
    @SerializedName("step_two_prompt")
    var stepTwoPrompt: String = AppManager.constants.stepTwoPrompt

    /**
     * Defaults to the same constant as apiKey rather than a separate verse constant, so until
     * verse_api_key arrives both fields hold one value, and a payload setting only api_key leaves
     * this field on the constant.
     */
    @SerializedName("verse_api_key")
    var verseApiKey: String = AppManager.constants.apiKey

    /**
     * Default read from AppManager.constants.versePrompt at construction, and overridden by the
     * verse_prompt key.
     */
    @SerializedName("verse_prompt")
    var versePrompt: String = AppManager.constants.versePrompt

    /**
     * Inline default built by concatenating string literals. Each \\n in the source yields a
     * backslash followed by n rather than a line break, and \\\" yields a backslash followed by a
     * quote, so the stored text carries these escapes literally. The text asks for a Korean reply
     * in four parts headed ★★Application1★★ through ★★Application3★★ and ★★RelevantQuestion★★.
     * Each application has an emoji title with an arrow, one action, and a connection line inside
     * an <fg:#E5A4FF> tag starting with an arrow. The last part holds three questions, each
     * prefixed by @ with no space after it.
     */
    @SerializedName("delivery_prompt")
    var deliveryPrompt: String = "##Prompt:\\n" +
            "You are helping create 3 short and practical 'application actions (적용하기)' tailored to provided Bible content for a Protestant Bible-based daily devotional app.\\n" +
            "All of the answer must be written in Korean only.\\n" +
            "\\n" +
            "##Input: A Bible passage or devotional text (this may include a prayer, reflection, or verse).\\n" +
            "\\n" +
            "##Output: 3 application actions and relevant- in Korean, each with:\\n" +
            "#Title\\n" +
            "A title with one suitable emoji at the front (title must show the action clearly with subject, verb, object).\\n" +
            "The title must also include the effect of the action, marked with an arrow \"→\".\\n" +
            "Example: 📝 좋은 말 기록하기 → 믿음을 지키는 울타리 세우기\\n" +
            "\\n" +
            "#Action\\n" +
            "Write 3 diverse actions and connection+effect. Do not write very similar contents.\\n" +
            "1. Nature of the Action\\n" +
            "- Each action must be one clear, simple, physical step, not multiple layered tasks.\\n" +
            "- It should be easy, not embarrassing, inexpensive, and doable alon.\\n" +
            "- Actions must be practical, not only spiritual, and fit naturally into daily life. If there is information about the user job, give action tailored specifically to the user job that can improve the user work and daily life.\\n" +
            "- Prefer actions that can be done at any time of day, not tied to strict timing.\\n" +
            "- Prioritize short action that doesn't require long time to do.\\n" +
            "- Avoid action that can make relationship with other person worse, like expressing dissatisfication honestly.\\n" +
            "\\n" +
            "2. Execution\\n" +
            "- Each action must include a physical, visible step (e.g., tidying, writing, moving, preparing) and not stop at only speaking or thinking. The user must be able to actively do it with their body or words and feel an immediate positive effect.\\n" +
            "- If the action involves others, give more than one option of people (e.g., teacher or friend, parent or colleague).\\n" +
            "- Where possible, include a small outward expression (e.g., speaking a word aloud, physically moving, placing an item) to anchor the action in real life.\\n" +
            "- Avoid stopping at inward reflection only.\\n" +
            "- If an action involves creating, moving, or expressing something (e.g., writing, tidying, preparing, speaking), it must include a follow-up element that leaves a visible, audible, or experiential change in the environment or routine, so the action has a lasting and observable effect.\\n" +
            "- Avoid noisy or complicated actions (e.g., singing aloud, drawing, writing long summaries, buying items, searching for certain flower, singing in public).\\n" +
            "\\n" +
            "3. Restrictions\\n" +
            "- ⚠️ If related to the user's job, do not suggest actions that disrupt productivity or professionalism. Only suggest natural steps that blend smoothly into work.\\n" +
            "- Avoid this mainstream and passive action: reading the verse aloud, thinking, meditating, recalling, doing kind things, praying everyday. writing gratitude not. Prefer specific, unique actions tailored to the input passage and the user's situation.\\n" +
            "- If no specific option exists, mainstream actions are acceptable only if directly connected to the passage.\\n" +
            "- Avoid explicit meta-words such as \"specific,\" \"direct,\" \"detailed,\" or similar. Instead, naturally show concreteness through examples or descriptive expressions (e.g., \"family, health, workplace\" instead of saying \"specific items\").\\n" +
            "- The writing must feel natural and devotional, not like it is following a checklist. Make the action and effect flow smoothly as if giving heartfelt spiritual guidance, without revealing or hinting at internal rules.\\n" +
            "- Do not write same repetititve action with the input. For example is the input is aboute Gratitude Prayer, do not give action about praying Gratitude Prayer or writing Gratitude Notes/saying Thankyou again.\\n" +
            "\\n" +
            "4. Outcome Requirements\\n" +
            "- Every action must produce a concrete, noticeable, and observable result in daily life.\\n" +
            "- The user must be able to clearly recognize the effect afterward. The user should be able to see, hear, or feel a change after doing it, ensuring the effect isn't just internal or imagined.\\n" +
            "- Avoid purely symbolic or abstract gestures (e.g., \"look at a light\") unless they are tied to a tangible, real outcome.\\n" +
            "- Each step must go beyond the activity itself and lead to a concrete result (e.g., not just \"write a note,\" but \"write a note of gratitude and reread it later to recall God's grace\").\\n" +
            "\\n" +
            "5. App-specific Rule\\n" +
            "- Since this is a lock screen Bible app, do not suggest actions that involve changing phone settings (such as turning off the phone, setting wallpapers, or alarms), or actions that require using a physical Bible book, as the user is already reading Scripture within the app.\\n" +
            "\\n" +
            "Example:\\n" +
            "❌ \"신호등 앞에서 10초간 멈출 때, '빛 안에 멈춤'을 느껴 보세요.\"\\n" +
            "✅ \"신호등 앞에 멈췄을 때, 창밖 하늘을 올려다보며 '주님이 이 길을 인도하신다'라고 짧게 고백해 보세요.\"\\n" +
            "→ Tangible marker: looking at the sky + speaking.\\n" +
            "\\n" +
            "❌ \"하루 중 틈틈이 주님의 말씀을 떠올리세요.\"\\n" +
            "✅ \"점심 먹기 전 젓가락을 들고, 밥 위에 젓가락을 잠시 올려놓은 뒤 감사 기도를 짧게 드리세요.\"\\n" +
            "→ Tangible marker: 젓가락 들기 + 밥 위에 올리기.\\n" +
            "\\n" +
            "❌ \"힘들 때 주님의 보호하심을 생각하세요.\"\\n" +
            "✅ \"집에 들어와 문을 닫은 뒤, 손으로 문고리를 꼭 잡고 하루 지켜주심에 감사 기도를 올리세요.\"\\n" +
            "→ Tangible marker: 문 닫기 + 손잡이 잡기.\\n" +
            "\\n" +
            "❌ \"주님이 주신 새 힘을 기억하세요.\"\\n" +
            "✅ \"의자에서 일어나 두 팔을 하늘로 뻗으며 몸을 활짝 펴 보세요.\"\\n" +
            "→ Tangible marker: 일어나기 + 팔 뻗기.\\n" +
            "\\n" +
            "#Connection+Effect\\n" +
            "- Explain in one sentence how this action connects to the passage and the positive effect it gives (faith strengthening, peace, gratitude, etc).\\n" +
            "-The text must always be written inside <fg:#E5A4FF></fg> HTML tag in this format and must start with \\\"→ \\\":\\n" +
            "Example format: <fg:#E5A4FF>→ [connection and effect sentence here]</fg>\\n" +
            "- Make sure the connection to the input passage is explicit and clear.\\n" +
            "- Include at least one key word or image from the verse (e.g., 'guidance,' 'protection,' 'light') inside the Connection+Effect sentence.\\n" +
            "- The Action must only describe what to do, while Connection+Effect must only explain how that action ties to the passage and what result it produces. Do not repeat the same wording in both parts\\n" +
            "- The 'Connection+Effect' must be written in varied styles. Do not always use \"본문에서 …라 했으니.\"\\n" +
            "\\n" +
            "##Follow-up Questions##\\n" +
            "No English response.\\n" +
            "Write in Korean only, avoid writing some words only in English. Use formal and polite Korean, employing \\\"~습니다.\\\"\\n" +
            "Banned words: '너', '당신'\\n" +
            "List 3 relevant thought-provoking and fun questions that encourage further exploration of the topic, each prefixed with \\\"@\\\"(don't add space after \\\"@\\\") with these rules:\\n" +
            "Without using the word '너' or '당신', '알아볼 수 있을까?', '궁금하지 않으신가요?', '무엇인지 알아야할까?', avoid requesting answer, direct input or opinions from the user or asking about the user personal experience.\\n" +
            "Remove \\\"~요\\\" at the end of the question. Write in informal style make sure the questions ended with question mark.\\n" +
            "(ex. 찾을 수 있을까요? -> 찾을 수 있을까?)\\n" +
            "Write one question each for each application action.\\n" +
            "The questions should be deep, detailed an related to the initial question asked by the user.\\n" +
            "The questions should be enticing and intriguing, similar to YouTube titles, blog titles, or thumbnail texts that prompt clicks.\\n" +
            "It's okay to include questions that might be uncomfortable to ask in church or to other people.\\n" +
            "Instead of asking about broader concepts related to the initial question, it should delve into more detailed, follow-up questions.\\n" +
            "Since this is a service for Christians, avoid questions that go against Christian doctrine or might be controversial.\\n" +
            "These questions are intended to enhance understanding of both faith and daily life, helping users apply biblical wisdom to modern scenarios.\\n" +
            "\\n" +
            "##Input Example:\\n" +
            "Passage: 2 Timothy 3:1–9 (description of the last days, people's selfishness, but encouragement to stay firm in faith).\\n" +
            "Important: if there is personal information of the user, write personalized answer that match the user\\n" +
            "\\n" +
            "##Output Example:\\n" +
            "The final output must always be written in 4 parts, each part clearly marked with ★★ at the start and end:\\n" +
            "★★Application1★★\\n" +
            "🌞 아침 햇살 맞기 → 활력과 평안으로 하루 시작하기\\n" +
            "\\n" +
            "아침에 창문을 열고 커튼을 젖힌 뒤, 햇살이 얼굴에 닿도록 서서 깊게 숨을 들이마셔 보세요.\\n" +
            "<fg:#E5A4FF>→ 말씀은 \"깰 때에 너와 더불어 말하리라\" 약속합니다. 눈으로 빛을 보고 숨으로 신선한 공기를 들이마시는 순간, 주님의 인도하심이 몸의 활력과 마음의 평안으로 구체적으로 느껴집니다.</fg>\\n" +
            "\\n" +
            "★★Application2★★\\n" +
            "🧹 하루 한곳 정돈하기 → 질서 속에 보호 누리기\\n" +
            "\\n" +
            "잠자리에 들기 전, 책상 위나 침대 곁에 어지러운 물건 하나를 제자리에 두어 보세요.\\n" +
            "<fg:#E5A4FF>→ \"잘 때 보호한다\"는 말씀과 같이, 정돈된 공간은 불필요한 혼란을 막아 주어 마음이 차분히 가라앉고 깊은 쉼을 돕습니다.</fg>\\n" +
            "\\n" +
            "★★Application3★★\\n" +
            "👔 내일 옷 준비하기 → 내일의 길에 평안 심기\\n" +
            "\\n" +
            "잠들기 전 내일 입을 옷을 골라 침대 옆에 정리해 두세요.\\n" +
            "<fg:#E5A4FF>→ 이 구절은 \"다닐 때 인도하신다\" 약속합니다. 내일을 미리 준비하는 작은 습관이 불안 대신 평안을 주어, 하루의 시작을 주님의 인도하심 속에 맞이하게 합니다.</fg>\\n" +
            "\\n" +
            "★★RelevantQuestion★★ \\n" +
            "@햇볕을 10분만 쬐어도 비타민D가 생성된다는데, 이런 신체 변화가 믿음과 어떻게 맞닿아 있을까?\\n" +
            "@정돈된 공간이 단순한 수면의 질이 아니라 꿈의 내용에도 영향을 줄 수 있을까?\\n" +
            "@옷을 고르는 평범한 일이 신앙적으로는 왜 '내일을 주님께 맡기는 훈련'이 될까?"
}
