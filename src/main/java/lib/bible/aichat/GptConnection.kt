/*
 * Holds shared state for the chat API. On first access, the companion's init reads the prompt and
 * spare API keys from Firebase Remote Config. A Retrofit instance is built lazily, cached, and
 * serves GptInterface calls through service. ChatRepository uses service and promptChatApiKey.
 * removeRetrofitInstance drops the cache so the next service access rebuilds the client.
 */
package lib.bible.aichat

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import lib.bible.aichat.data.FirebasePromptModel
import lib.bible.aichat.data.GptSpareKeys
import lib.bible.utils.Extensions
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GptConnection {

    companion object{
        private const val BASE_GPT_URL = "https://api.openai.com/v1/chat/"

        val gson: Gson = GsonBuilder().setLenient().create()

        private var instance: Retrofit? = null

        var promptExplainationApiKey : String
        var promptChatApiKey : String
        var spareApiKey: GptSpareKeys

        init {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
            // fetchAndActivate is not awaited, so the getString calls below read whatever values
            // are already active (last activated or defaults).
            remoteConfig.fetchAndActivate()

            CLog.e("TAGDEV", "getApiKey")
            val packageName = BaseApplication2.getAppContext().packageName
            val parts = packageName.split(".")
            // The key name uses the last segment of the package name; for example,
            // "com.example.app" gives "gpt_prompt_app".
            val baseName = parts[parts.size - 1]

            val promptApiKey = remoteConfig.getString("gpt_prompt_$baseName")
            val promptModel = Gson().fromJson(promptApiKey, FirebasePromptModel::class.java)
                ?: FirebasePromptModel()
            promptExplainationApiKey = promptModel.verseApiKey
            promptChatApiKey = promptModel.apiKey

            val apiKeyStr = remoteConfig.getString("gpt_spare_api_key")
            val gptSpareKeys = Gson().fromJson(apiKeyStr, GptSpareKeys::class.java)
            // As above, an absent or empty value becomes three empty spare keys.
            spareApiKey = gptSpareKeys?: GptSpareKeys("","","")
        }



        /**
         * retrofit 생성하기
         */
        private fun getRetrofitInstance(): Retrofit {
            // The instance is built once and reused until removeRetrofitInstance clears it.
            if (instance == null) {
                val httpClient = provideHttpClient()
                // The Remote Config value "gpt_base_url" points the client at another server of
                // the same API (such as a local stand-in); without it the API's own URL is used.
                val baseUrl = FirebaseRemoteConfig.getInstance().getString("gpt_base_url").ifEmpty { BASE_GPT_URL }
                // Retrofit requires the base URL to end with "/", so that the relative
                // "completions" path resolves under /v1/chat/.
                instance = Retrofit.Builder().baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }
            return instance!!
        }

        /**
         * 기본 헤더 포맷팅
         */
        private fun provideHttpClient(): OkHttpClient {
            // The read timeout applies to each read of the streamed body, so a pause of more than
            // 30 seconds between chunks fails the read inside ChatRepository.
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS) // 연결 지연 시간을 30초로 설정
                .readTimeout(30, TimeUnit.SECONDS) // 읽기 지연 시간을 30초로 설정
                .addInterceptor { chain ->
                    val original: Request = chain.request()

                    // Every request gets a JSON Content-Type header, while its method and body are
                    // kept unchanged.
                    val request: Request = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .method(original.method, original.body)
                        .build()

                    chain.proceed(request)
                }.build()
        }

        /**
         * 응답 json 파싱하기
         */
        private fun logMessage(message: String) {
            with(Extensions) {
                // The bracket checks choose between object and array parsing, and both
                // pretty-print with a four-space indent.
                if (message.isCurlyBracketed()) {
                    CLog.d("TAGDEV_0224", JSONObject(message).toString(4))
                } else if (message.isSquareBracketed()) {
                    CLog.d("TAGDEV_0224", JSONArray(message).toString(4))
                } else {
                    // For other text, it attempts object parsing and logs the raw message if that
                    // fails.
                    try {
                        CLog.d("TAGDEV_0224", JSONObject(message).toString(4))
                    } catch (e: Exception) {
                        CLog.d("TAGDEV_0224", message)
                    }
                }
            }
        }

        /**
         * API 응답 인터페이스 생성
         */
        val service: GptInterface
            get() = getRetrofitInstance().create(GptInterface::class.java)

        /**
         * retrofit 인스턴스 삭제
         */
        fun removeRetrofitInstance() {
            // Clearing the cache makes the next service access rebuild the client, which re-reads
            // gpt_base_url.
            instance = null
        }
    }


}
