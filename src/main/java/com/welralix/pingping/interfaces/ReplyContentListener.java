/*
 * Callback with a group position, an untyped bean and a string tag.
 */
package com.welralix.pingping.interfaces;

public interface ReplyContentListener {

    void replyContent(int groupPosition, Object bean, String tag);
}
