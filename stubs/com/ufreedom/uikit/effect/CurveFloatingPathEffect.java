/* Stand-in for the FloatingText library (not served): given to FloatingTextBuilder.floatingPathEffect, makes the text
   float up along a sideways curve instead of straight up. */
package com.ufreedom.uikit.effect;

public class CurveFloatingPathEffect {
}
