/*
 * Abstract @Table bean with a message's id, title, creation time and content.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

@Table
abstract class AbsMessage {

    public String msgId;
    public String title;
    public String createTime;
    public String content;

}
