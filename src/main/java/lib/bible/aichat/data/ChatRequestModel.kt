/*
 * Builds chat-completion request bodies whose prompts and model names come from Firebase Remote
 * Config. Each factory first calls getRcPromptModel, may add a user-profile message from
 * getUserProfilePrompt, and then orders the messages. Delivery and verse requests open with the
 * system message. The two step requests replay earlier messages, then the profile and the
 * question, and close with the system message. Every factory passes a model from the remote
 * config, so the constructor's default model applies only when the class is built directly.
 */
package lib.bible.aichat.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

/**
 * Fields use snake_case names, and stream defaults to true; the factories below set only model and
 * messages, so the other defaults hold for every request they build.
 */
data class ChatRequestModel(
    val model: String = "gpt-3.5-turbo-0125",
    var messages: List<MessageModel>,
    var temperature: Double = 1.0,

    var max_tokens: Int = 2500 ,

    var top_p: Int = 1,

    var frequency_penalty:Int = 0,

    var presence_penalty:Int = 0,

    var stream: Boolean = true
) {
    companion object {

        /**
         * Reads this app's prompt set from Remote Config. fetchAndActivate is started but not
         * awaited, so getString reads the values active right now, and a fresh fetch only affects
         * later calls.
         */
        private fun getRcPromptModel():FirebasePromptModel {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
            val packageName = BaseApplication2.getAppContext().getPackageName()
            val splitList = packageName.split(".")
            // The key uses the last package segment: for a package named com.example.app it is
            // gpt_prompt_app.
            val s = "gpt_prompt_" + (splitList.get(splitList.size - 1))
            try {
                val remoteDataJsonStr = remoteConfig.getString(s)
                // If Gson returns null, the elvis gives a default model; malformed JSON throws
                // into the catch, which also returns a default.
                val remotePromptModel: FirebasePromptModel =
                    Gson().fromJson(remoteDataJsonStr, FirebasePromptModel::class.java)
                    ?: FirebasePromptModel()
                return remotePromptModel
            } catch (e: Exception) {
                return FirebasePromptModel()
            }
        }

        /**
         * Builds one user message such as Gender:...,Job:...,Age:...,Name:... from stored
         * settings. It returns null when the profile switch is off, which counts as on unless
         * stored as false, when no field is set, or when anything throws.
         */
        private fun getUserProfilePrompt(): MessageModel? {
            try {
                // This is AiChatActivity itself, used only for its key and value constants, not an
                // Android Context.
                val context = AiChatActivity

                if (SharedPreferenceManager.getBoolean(context.USER_SET_USE_PROFILE, true) == false) {
                    return null
                } else {
                    var userTextBuilder = StringBuilder("")

                    val userGenderString =
                        SharedPreferenceManager.getString(context.USER_GENDER, "")
                    // Only the two known gender values add a fixed label; any other stored value
                    // adds nothing.
                    if (userGenderString == context.USER_GENDER_MAN) {
                        userTextBuilder.append("Gender:남자,")
                    } else if (userGenderString == context.USER_GENDER_WOMAN) {
                        userTextBuilder.append("Gender:여자,")
                    }

                    // A null stored job would throw on !!, and the catch turns that into no
                    // profile message.
                    val userJobString =
                        SharedPreferenceManager.getString(context.USER_JOB, "")!!
                    // Skips an empty job and any job equal to the job_not_choice string resource.
                    if (userJobString.length>0 && BaseApplication2.getAppContext().getString(R.string.job_not_choice)!= userJobString) {
                        userTextBuilder.append("Job:${userJobString},")
                    }

                    // Age 0 is the stored default and is treated as unset.
                    val int = SharedPreferenceManager.getInt(context.USER_AGE, 0)
                    if (int != 0) {
                        userTextBuilder.append("Age:${int},")
                    }

                    val userNickString =
                        SharedPreferenceManager.getString(context.USER_NICKNAME, "")!!
                    if (userNickString.length>0) {
                        userTextBuilder.append("Name:${userNickString}")
                    }
                    // Every part except Name ends with a comma, so without a name one comma is
                    // left over: Job:Teacher,Age:30, becomes Job:Teacher,Age:30.
                    if (userTextBuilder.length > 0 && userTextBuilder.last() == ',') {
                        userTextBuilder.deleteCharAt(userTextBuilder.lastIndex)
                    }
                    CLog.d("GHLEE","getUserProfilePrompt = "+userTextBuilder)

                    // When no field was collected, no message is returned rather than an empty
                    // user turn.
                    if (userTextBuilder.length == 0){
                        return null
                    }

                    val userContent = userTextBuilder.toString()
                    var userProfileModel = MessageModel(
                        "user",
                        userContent
                    )
                    return userProfileModel
                }
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Builds the system prompt, the optional profile and a two-line user message. trimIndent
         * strips the raw string's shared indent, so with category Love the user text starts
         * exactly with category: Love.
         */
        fun getDeliveryPrompt(categoryName: String, content: String): ChatRequestModel {

            val gptPromptModel = getRcPromptModel()

            val gptPrompt = gptPromptModel.deliveryPrompt

            val systemContent = gptPrompt.toString()
            val contentContent = """
                category: $categoryName
                content : $content
            """.trimIndent()

            val contentModel = MessageModel(
                "user",
                contentContent
            )

            val systemModel = MessageModel(
                "system",
                systemContent
            )

            var listDatas = arrayListOf<MessageModel>(systemModel)
            val userProfilePrompt = getUserProfilePrompt()
            if (userProfilePrompt != null) {
                listDatas.add(userProfilePrompt)
            }
            listDatas.add(contentModel)

            return ChatRequestModel(
                gptPromptModel.gptModel,
                listDatas
            )
        }

        /**
         * Keeps the conversation in order: prior messages as given, then the profile, then the new
         * question, with the system prompt placed last. With two prior messages and a profile, the
         * list holds five entries and the system message is at index 4.
         */
        fun getStepOnePrompt(
            question: String,
            lastDatas: List<MessageModel>
        ): ChatRequestModel {

            val gptPromptModel = getRcPromptModel()

            val gptPrompt = gptPromptModel.stepOnePrompt

            val systemContent = gptPrompt.toString()

            val systemModel = MessageModel(
                "system",
                systemContent
            )
            val userProfilePrompt = getUserProfilePrompt()

            CLog.d("GHLEE_0621","gptPrompt1Model = "+gptPromptModel.gptModel)

            var listData = ArrayList<MessageModel>()

            // add Last questions

            for (item in lastDatas) {
                listData.add(item)
            }
            if (userProfilePrompt != null) {
                listData.add(userProfilePrompt)
            }

            // add Current question
            val contentModel = MessageModel(
                "user",
                question
            )
            listData.add(contentModel)
            listData.add(systemModel)

            return ChatRequestModel(
                gptPromptModel.gptModel,
                listData
            )
        }

        /**
         * Uses the same order as getStepOnePrompt. The system text, however, is stepTwoPrompt with
         * the step-one answer appended directly, with no separator, and the model comes from
         * gptPrompt2Model instead of gptModel.
         */
        fun getStepTwoPrompt(
            question: String,
            stepOneResponse: String,
            lastDatas: List<MessageModel>
        ): ChatRequestModel {
            val gptPromptModel = getRcPromptModel()

            val gptPrompt = gptPromptModel.stepTwoPrompt

            val content = gptPrompt + stepOneResponse
            val systemModel = MessageModel(
                "system",
                content
            )

            var listData = ArrayList<MessageModel>()
            val userProfilePrompt = getUserProfilePrompt()

            // add Last questions
            for (item in lastDatas) {
                listData.add(item)
            }
            if (userProfilePrompt != null) {
                listData.add(userProfilePrompt)
            }

            // add Current question
            val contentModel = MessageModel(
                "user",
                question
            )

            listData.add(contentModel)
            listData.add(systemModel)

            return ChatRequestModel(
                gptPromptModel.gptPrompt2Model,
                listData
            )
        }

        /**
         * Builds a single-turn request with no history: system, optional profile, then the
         * question, in the same way as getVerseQuestionPrompt.
         */
        fun getVersePrompt(question: String): ChatRequestModel {
            val gptPromptModel = getRcPromptModel()
            val gptPrompt = gptPromptModel.versePrompt
            val systemContent = gptPrompt.toString()

            val contentModel = MessageModel(
                "user",
                question
            )
            val systemModel = MessageModel(
                "system",
                systemContent
            )

            val userProfilePrompt = getUserProfilePrompt()

            var listDatas = arrayListOf<MessageModel>(systemModel)

            if (userProfilePrompt != null) {
                listDatas.add(userProfilePrompt)
            }

            listDatas.add(contentModel)

            return ChatRequestModel(
                gptPromptModel.gptModel,
                listDatas
            )
        }

        fun getVerseQuestionPrompt(question: String): ChatRequestModel {
            val gptPromptModel = getRcPromptModel()
            // The verse prompt: getAnswerVerse shows the answer by its "##" parts and "@" questions.
            val gptPrompt = gptPromptModel.versePrompt
            val systemContent = gptPrompt.toString()

            val contentModel = MessageModel(
                "user",
                question
            )
            val systemModel = MessageModel(
                "system",
                systemContent
            )

            val userProfilePrompt = getUserProfilePrompt()
            var listDatas = arrayListOf<MessageModel>(systemModel)

            if (userProfilePrompt != null) {
                listDatas.add(userProfilePrompt)
            }
            listDatas.add(contentModel)

            return ChatRequestModel(
                gptPromptModel.gptModel,
                listDatas
            )
        }
    }
}
