/*
 * Device details that BaseRequestBean puts in every request's data. Each field is set by its own
 * setter and stays null until then. There are no getters, and the field names match the snake_case
 * keys of the request JSON.
 */
package com.zensavia.ui.bean.base;

public class DeviceBean {

    private String oaid;

    private String model;

    private String brand;

    private String os_version;

    private String package_name;

    private String version_name;

    /**
     * Held as a String rather than an int, so the code is carried as text.
     */
    private String version_code;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
