/* Stand-in for the FloatingText library (not served): given to FloatingTextBuilder.floatingAnimatorEffect, makes the
   text grow while it floats and fades. */
package com.ufreedom.uikit.effect;

public class CurvePathFloatingAnimator {
}
