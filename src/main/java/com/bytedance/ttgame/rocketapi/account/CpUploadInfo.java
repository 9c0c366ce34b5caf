/*
 * build() passes the Builder to a private constructor, which copies each Builder field into the
 * matching public final field, so the Builder is the only way to make one. Each setter assigns one
 * field and returns the same Builder for chaining; any field never set stays null. Lists are
 * stored by reference, not copied, so a list changed after build() is also changed as seen through
 * the built object. Reusing a Builder after build() leaves objects already built untouched, except
 * that they still share any list references with it.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Role data the game reports on enter game, role creation, level up and exit. Built with
 * {@link Builder}; the values are read through the public final fields.
 */
@Keep
public class CpUploadInfo {
    /**
     * Every scalar here is a String, whatever it holds; nothing parses or validates them, so
     * setRolelevel("10") and setRolelevel("ten") both build without complaint.
     */
    public final String type;
    public final String zoneid;
    public final String zonename;
    public final String roleid;
    public final String rolename;
    public final String professionid;
    public final String profession;
    public final String gender;
    public final String professionroleid;
    public final String professionrolename;
    public final String rolelevel;
    public final String power;
    public final String vip;
    public final String balance;
    public final String partyid;
    public final String partyname;
    public final String partyroleid;
    public final String partyrolename;
    public final String friendlist;
    public final String ranking;
    public final String chapter;
    public final String serverId;
    public final String serverName;
    /**
     * final fixes only the reference; the list behind it can still be changed by anyone who holds
     * it, including the code that passed it to the Builder.
     */
    public final List<String> balanceids;
    public final List<String> balancenames;
    public final List<String> balancenums;
    public final List<String> roleids;
    public final List<String> intimacys;
    public final List<String> nexusids;
    public final List<String> nexusnames;
    public final List<String> listids;
    public final List<String> listnames;
    public final List<String> nums;
    public final List<String> coins;
    public final List<String> costs;

    /**
     * Reads the Builder's private fields directly, which a nested class allows; a field added to
     * the Builder must also be copied here, or build() silently drops it.
     */
    private CpUploadInfo(Builder builder) {
        this.type = builder.type;
        this.zoneid = builder.zoneid;
        this.zonename = builder.zonename;
        this.roleid = builder.roleid;
        this.rolename = builder.rolename;
        this.professionid = builder.professionid;
        this.profession = builder.profession;
        this.gender = builder.gender;
        this.professionroleid = builder.professionroleid;
        this.professionrolename = builder.professionrolename;
        this.rolelevel = builder.rolelevel;
        this.power = builder.power;
        this.vip = builder.vip;
        this.balance = builder.balance;
        this.partyid = builder.partyid;
        this.partyname = builder.partyname;
        this.partyroleid = builder.partyroleid;
        this.partyrolename = builder.partyrolename;
        this.friendlist = builder.friendlist;
        this.ranking = builder.ranking;
        this.chapter = builder.chapter;
        this.serverId = builder.serverId;
        this.serverName = builder.serverName;
        this.balanceids = builder.balanceids;
        this.balancenames = builder.balancenames;
        this.balancenums = builder.balancenums;
        this.roleids = builder.roleids;
        this.intimacys = builder.intimacys;
        this.nexusids = builder.nexusids;
        this.nexusnames = builder.nexusnames;
        this.listids = builder.listids;
        this.listnames = builder.listnames;
        this.nums = builder.nums;
        this.coins = builder.coins;
        this.costs = builder.costs;
    }

    /**
     * Mutable and not synchronized; each setter overwrites its field, so calling setRoleid twice
     * keeps only the last value.
     */
    public static class Builder {
        private String type;
        private String zoneid;
        private String zonename;
        private String roleid;
        private String rolename;
        private String professionid;
        private String profession;
        private String gender;
        private String professionroleid;
        private String professionrolename;
        private String rolelevel;
        private String power;
        private String vip;
        private String balance;
        private String partyid;
        private String partyname;
        private String partyroleid;
        private String partyrolename;
        private String friendlist;
        private String ranking;
        private String chapter;
        private String serverId;
        private String serverName;
        private List<String> balanceids;
        private List<String> balancenames;
        private List<String> balancenums;
        private List<String> roleids;
        private List<String> intimacys;
        private List<String> nexusids;
        private List<String> nexusnames;
        private List<String> listids;
        private List<String> listnames;
        private List<String> nums;
        private List<String> coins;
        private List<String> costs;

        /**
         * Like every setter here, it stores the value as given, null included, and returns this so
         * calls can be chained before build().
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setZoneid(String zoneid) {
            this.zoneid = zoneid;
            return this;
        }

        public Builder setZonename(String zonename) {
            this.zonename = zonename;
            return this;
        }

        public Builder setRoleid(String roleid) {
            this.roleid = roleid;
            return this;
        }

        public Builder setRolename(String rolename) {
            this.rolename = rolename;
            return this;
        }

        public Builder setProfessionid(String professionid) {
            this.professionid = professionid;
            return this;
        }

        public Builder setProfession(String profession) {
            this.profession = profession;
            return this;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setProfessionroleid(String professionroleid) {
            this.professionroleid = professionroleid;
            return this;
        }

        public Builder setProfessionrolename(String professionrolename) {
            this.professionrolename = professionrolename;
            return this;
        }

        public Builder setRolelevel(String rolelevel) {
            this.rolelevel = rolelevel;
            return this;
        }

        public Builder setPower(String power) {
            this.power = power;
            return this;
        }

        public Builder setVip(String vip) {
            this.vip = vip;
            return this;
        }

        public Builder setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder setPartyid(String partyid) {
            this.partyid = partyid;
            return this;
        }

        public Builder setPartyname(String partyname) {
            this.partyname = partyname;
            return this;
        }

        public Builder setPartyroleid(String partyroleid) {
            this.partyroleid = partyroleid;
            return this;
        }

        public Builder setPartyrolename(String partyrolename) {
            this.partyrolename = partyrolename;
            return this;
        }

        public Builder setFriendlist(String friendlist) {
            this.friendlist = friendlist;
            return this;
        }

        public Builder setRanking(String ranking) {
            this.ranking = ranking;
            return this;
        }

        public Builder setChapter(String chapter) {
            this.chapter = chapter;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * Keeps the caller's list itself; later changes to that list show up in the Builder and in
         * any CpUploadInfo built from it. No sizes are compared between lists, so three balanceids
         * with two balancenames build without complaint.
         */
        public Builder setBalanceids(List<String> balanceids) {
            this.balanceids = balanceids;
            return this;
        }

        public Builder setBalancenames(List<String> balancenames) {
            this.balancenames = balancenames;
            return this;
        }

        public Builder setBalancenums(List<String> balancenums) {
            this.balancenums = balancenums;
            return this;
        }

        public Builder setRoleids(List<String> roleids) {
            this.roleids = roleids;
            return this;
        }

        public Builder setIntimacys(List<String> intimacys) {
            this.intimacys = intimacys;
            return this;
        }

        public Builder setNexusids(List<String> nexusids) {
            this.nexusids = nexusids;
            return this;
        }

        public Builder setNexusnames(List<String> nexusnames) {
            this.nexusnames = nexusnames;
            return this;
        }

        public Builder setListids(List<String> listids) {
            this.listids = listids;
            return this;
        }

        public Builder setListnames(List<String> listnames) {
            this.listnames = listnames;
            return this;
        }

        public Builder setNums(List<String> nums) {
            this.nums = nums;
            return this;
        }

        public Builder setCoins(List<String> coins) {
            this.coins = coins;
            return this;
        }

        public Builder setCosts(List<String> costs) {
            this.costs = costs;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new object from the Builder's current
         * values, and all of them share the same list references.
         */
        public CpUploadInfo build() {
            return new CpUploadInfo(this);
        }
    }
}
