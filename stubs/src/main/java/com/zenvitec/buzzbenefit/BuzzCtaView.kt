package com.zenvitec.buzzbenefit

/** Stand-in for the BuzzBenefit SDK's call-to-action view type (the ad SDK is not rebuilt). */
interface BuzzCtaView
