/*
 * Holds an employee's int id and name; id reads 0 and name reads null until they are set.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * @描述 员工（二维码归属的店员）
 */
public class Employee {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
