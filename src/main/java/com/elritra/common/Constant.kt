/*
 * Compile-time constants shared across the app: preference keys, server addresses, HTTP log tag
 * and timeout, database name, adaptation width and cache size.
 */
package com.elritra.common

const val IS_LOGIN: String = "is_login"

const val BASE_URL: String = "http://www.backend.example/"
const val HTTP_BASE_URL: String = "https://www.wanandroid.com"
const val HTTP_VERSION_URL: String = "" //检测更新域名
const val HTTP_LOG_TAG = "kotlin-wan-android"
const val HTTP_TIME_OUT = 5L
const val TOKEN = "token"
const val DB_NAME = "huamuyun.db"

const val ADAPT_WIDTH = 375F

/**
 * Evaluates to 52,428,800 (50 × 1024 × 1024).
 */
const val MAX_CACHE_SIZE = 1024L * 1024L * 50L
