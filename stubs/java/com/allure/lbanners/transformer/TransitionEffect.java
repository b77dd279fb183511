/* Stand-in for LMBanners (not served by any registry): the page transition effects (only the plain slide). */
package com.allure.lbanners.transformer;

public enum TransitionEffect {
    Default
}
