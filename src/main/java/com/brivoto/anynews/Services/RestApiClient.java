package com.brivoto.anynews.Services;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out one Retrofit instance built lazily on first call, using CommonUtilities.URL, Gson
 * conversion and 100-second connect and read timeouts.
 */
public class RestApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
     OkHttpClient httpClient = new OkHttpClient.Builder()
        .connectTimeout(100, TimeUnit.SECONDS)
        .readTimeout(100, TimeUnit.SECONDS)
        .build();

      // Only the first call's OkHttpClient is kept; later calls return the stored instance and the
      // newly built client goes unused.
      if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonUtilities.URL)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
