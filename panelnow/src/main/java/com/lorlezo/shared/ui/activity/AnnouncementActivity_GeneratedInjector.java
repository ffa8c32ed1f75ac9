/*
 * Lets a component inject dependencies into an existing AnnouncementActivity.
 */
package com.lorlezo.shared.ui.activity;

public interface AnnouncementActivity_GeneratedInjector {
    void injectAnnouncementActivity(AnnouncementActivity announcementActivity);
}
