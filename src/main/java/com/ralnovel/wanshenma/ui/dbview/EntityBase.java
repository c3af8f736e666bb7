package com.ralnovel.wanshenma.ui.dbview;

/**
 * The row id that xUtils DbUtils keeps for each entity (column "id", set on save).
 */
public abstract class EntityBase {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
