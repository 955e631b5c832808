// Stand-in for the GrowingIO analytics SDK, which can't be had here.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the analytics SDK's (GrowingIO) marker of instrumented classes and methods; it
 * has no effect.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Instrumented {
}
