package retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The server's base URL is the setting
 * "gamemarket.api.url" (a Java system property), by default the API server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "gamemarket.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8089/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Read on every call. Retrofit rejects a base URL that does not end in "/".
        String baseUrl = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        // Rebuilt only when the setting differs from the cached client's URL, so a changed setting
        // takes effect on the next call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
