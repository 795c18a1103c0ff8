/*
 * One head row stored by greenDAO: the icon text, an isAd flag and a lock flag. The full
 * constructor and the empty one let the library build rows; the getters and setters are the only
 * access.
 */
package com.brisatia.spxj.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Head {
    /**
     * Long rather than long, so a row can have no id yet, as the empty constructor leaves it.
     */
    @Id
    private Long id;
    private String icon;
    private boolean isAd;
    /**
     * HeadActivity reads this to show or hide the lock overlay.
     */
    private boolean lock;

    public Head(Long id, String icon, boolean isAd, boolean lock) {
        this.id = id;
        this.icon = icon;
        this.isAd = isAd;
        this.lock = lock;
    }

    public Head() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getIsAd() {
        return this.isAd;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean getLock() {
        return this.lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
