// Stand-in for the ad SDK's download plug-in: an ad's report (only named by ClickDialogHelper). Not the real SDK.
package com.qq.e.comm.plugin.download;

public class AdReport {
}
