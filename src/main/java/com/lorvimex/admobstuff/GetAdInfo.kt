package com.lorvimex.admobstuff

import android.content.Context

/**
 * Ad information for the consent check; CheckConsent only creates it.
 */
class GetAdInfo(private val context: Context)
