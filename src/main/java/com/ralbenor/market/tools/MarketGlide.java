/*
 * Declares the application's Glide module and adds no configuration of its own.
 */
package com.ralbenor.market.tools;

import com.bumptech.glide.module.AppGlideModule;

public class MarketGlide extends AppGlideModule {
}
