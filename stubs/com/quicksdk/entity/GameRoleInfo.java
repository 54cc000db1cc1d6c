// Stand-in for QuickSDK's role info. The level is one value, set with setGameUserLevel and read with
// getGameRoleLevel.
package com.quicksdk.entity;

import java.util.TreeMap;

public class GameRoleInfo {
    private final TreeMap<String, String> values = new TreeMap<>();

    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setGameRoleName(String v) { values.put("roleName", v); }
    public void setGameRoleID(String v) { values.put("roleID", v); }
    public void setGameUserLevel(String v) { values.put("level", v); }
    public String getGameRoleLevel() { return values.get("level"); }
    public void setVipLevel(String v) { values.put("vipLevel", v); }
    public void setGameBalance(String v) { values.put("balance", v); }
    public void setPartyName(String v) { values.put("partyName", v); }
    public void setRoleCreateTime(String v) { values.put("roleCreateTime", v); }
    public void setPartyId(String v) { values.put("partyId", v); }
    public void setGameRoleGender(String v) { values.put("gender", v); }
    public void setGameRolePower(String v) { values.put("power", v); }
    public void setPartyRoleId(String v) { values.put("partyRoleId", v); }
    public void setPartyRoleName(String v) { values.put("partyRoleName", v); }
    public void setProfessionId(String v) { values.put("professionId", v); }
    public void setProfession(String v) { values.put("profession", v); }
    public void setFriendlist(String v) { values.put("friendlist", v); }
    public String toString() { return values.toString(); }
}
