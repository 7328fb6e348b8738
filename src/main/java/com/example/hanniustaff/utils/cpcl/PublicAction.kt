package com.example.hanniustaff.utils.cpcl

import android.content.Context

/**
 * The printer screen's helper of the CPCL printer SDK's sample; PrintOrderActivity only keeps one.
 */
class PublicAction(context: Context)
