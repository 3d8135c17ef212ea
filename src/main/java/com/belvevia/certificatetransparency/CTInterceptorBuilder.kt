package com.belvevia.certificatetransparency

/**
 * Settings of the certificate transparency interceptor; the app configures none, so the
 * interceptor runs with its defaults (see certificateTransparencyInterceptorLambda).
 */
class CTInterceptorBuilder
