/*
 * Empty event type that carries no data; subscribers react only to its class.
 */
package com.brisatia.spxj.enevt;

public class LookWallpaperEvent {
}
