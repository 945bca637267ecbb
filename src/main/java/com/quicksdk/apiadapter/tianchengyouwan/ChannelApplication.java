/*
 * An empty Application subclass that adds nothing to Android's Application.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Application;

public class ChannelApplication extends Application {

}
