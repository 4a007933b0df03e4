/*
 * A bean of a role's server and profile data. The game builds it for Sdk.submitRoleInfo, which
 * hands it to DkUser as it is, and a PayParams can also carry one for a purchase.
 */
package com.zensavia.sdk.core.model.param;

import com.zensavia.sdk.core.NotProguard;

@NotProguard
public class RoleInfoParams {

    /**
     * An int code with no range checked here; it is 0 until set.
     */
    private int dataType;

    private String serverId;

    private String serverName;

    private String roleId;

    private String roleName;

    private String rolePartyName;

    /**
     * Held as an int, while roleVip and roleBalance are text, so callers format those two
     * themselves.
     */
    private int roleLevel;

    private String roleVip;

    private String roleBalance;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }
}
