/*
 * Abstract @Table bean with id, thumb, name and belong strings and two ints, people and content.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

@Table
abstract class AbsTopic {

    public String id;
    public String thumb;
    public String name;
    public String belong;
    public int people;
    public int content;

}
