/*
 * An empty AppGlideModule, annotated so Glide's annotation processor generates the app's Glide
 * API.
 */
package com.elritra.common.utils

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class XGlideModule : AppGlideModule()
