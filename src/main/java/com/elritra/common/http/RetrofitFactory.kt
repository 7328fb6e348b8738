package com.elritra.common.http

import com.elritra.common.HTTP_LOG_TAG
import com.elritra.common.HTTP_TIME_OUT
import com.elritra.common.callback.GsonTypeAdapterFactory
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.TokenUtils
import com.google.gson.GsonBuilder
import com.lanvibex.kotlin.baselibs.http.interceptor.QueryParameterInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit service T on baseUrl() (RxJava2 call adapter, Gson with GsonTypeAdapterFactory). Every
 * request carries the login token as the upload helpers send it (header "Authori-zation: Bearer <token>").
 * No proxy is set here: the JVM's http.proxyHost/http.proxyPort apply.
 */
abstract class RetrofitFactory<T> {

    protected abstract fun baseUrl(): String

    protected abstract fun serviceClass(): Class<T>

    /** Lazy: an `object` subclass's overrides must not be called from this constructor. */
    val service: T by lazy { retrofit.create(serviceClass()) }

    @Suppress("UNCHECKED_CAST")
    @JvmName("getServiceAs")
    fun <S> getService(): S = service as S

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(QueryParameterInterceptor())
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authori-zation", "Bearer " + TokenUtils.getToken()).build())
            }
            .addInterceptor(HttpLoggingInterceptor { LogUtils.d(HTTP_LOG_TAG, it) }.setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
