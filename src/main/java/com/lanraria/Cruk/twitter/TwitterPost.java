/*
 * Building the object is the whole share: it URL-encodes the message into a tweet link, opens that
 * link and logs the share at once.
 */
package com.lanraria.Cruk.twitter;

import android.content.Intent;
import android.net.Uri;

import com.lanraria.Cruk.FirstTabGroup;

/**
 * Opens Twitter's tweet composer with the share message, then logs the share.
 */
public class TwitterPost {

	public TwitterPost(FirstTabGroup group) {
		Uri tweet = Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(FirstTabGroup.SHARE_MESSAGE));
		group.startActivity(new Intent(Intent.ACTION_VIEW, tweet));
		group.logShareEvents(2);
	}
}
