/*
 * Registers a FileProvider subclass under its own class name.
 */
package com.brisatia.spxj.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
