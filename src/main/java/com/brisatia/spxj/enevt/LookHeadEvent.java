/*
 * Empty event; HeadActivity answers it by unlocking its row and saving the image.
 */
package com.brisatia.spxj.enevt;

public class LookHeadEvent {
}
