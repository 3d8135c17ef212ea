/*
 * Supplies a builder-configuration lambda whose empty body leaves the CTInterceptorBuilder
 * unchanged.
 */
package com.belvevia.certificatetransparency

val certificateTransparencyInterceptorLambda: (CTInterceptorBuilder) -> Unit = {}
