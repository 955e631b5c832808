/*
 * Abstract @Table bean that pairs a name string with a num string.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

@Table
abstract class AbsMessageHome {

    public String name;
    public String num;

}
