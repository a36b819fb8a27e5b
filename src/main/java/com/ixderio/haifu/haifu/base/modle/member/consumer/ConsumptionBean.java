/*
 * Holds a member-analysis reply: summary counts, one breakdown list chosen by countType, and an
 * actives list of named counts. StoreScalesBean adds nothing to TerminalScalesBean, so store rows
 * and terminal rows share the same name and newMembers fields.
 */
package com.ixderio.haifu.haifu.base.modle.member.consumer;

import java.util.List;

/**
 * Member analysis reply. countType (TIME, SEX, TERMINAL or STORE) tells which of the scale lists
 * is filled; newMembers and totalMembers are the summary counts.
 */
public class ConsumptionBean {
    private String countType;
    /**
     * The summary counts arrive as strings, unlike the int counts in the scale entries, so parse
     * them before doing arithmetic.
     */
    private String newMembers;
    private String totalMembers;
    /**
     * Lists other than the one countType names stay null after parsing, so null-check them before
     * iterating.
     */
    private List<TimeScalesBean> timeScales;
    private List<SexScalesBean> sexScales;
    private List<TerminalScalesBean> terminalScales;
    private List<StoreScalesBean> storeScales;
    private List<ActivesBean> actives;

    public String getCountType() {
        return countType;
    }

    public String getNewMembers() {
        return newMembers;
    }

    public String getTotalMembers() {
        return totalMembers;
    }

    public List<TimeScalesBean> getTimeScales() {
        return timeScales;
    }

    public List<SexScalesBean> getSexScales() {
        return sexScales;
    }

    public List<TerminalScalesBean> getTerminalScales() {
        return terminalScales;
    }

    public List<StoreScalesBean> getStoreScales() {
        return storeScales;
    }

    public List<ActivesBean> getActives() {
        return actives;
    }

    /**
     * New members in one hour or day; timeStr ends with the hour ("HH") or the day ("dd").
     */
    public static class TimeScalesBean {
        /**
         * Take the last two characters for the label: a value ending in "14" is hour 14 or day 14,
         * depending on the period asked for.
         */
        private String timeStr;
        private int newMembers;

        public String getTimeStr() {
            return timeStr;
        }

        public int getNewMembers() {
            return newMembers;
        }
    }

    /**
     * New members of one sex, 0 for 男 and 1 for 女.
     */
    public static class SexScalesBean {
        private int sex;
        private int newMembers;

        public int getSex() {
            return sex;
        }

        public int getNewMembers() {
            return newMembers;
        }
    }

    /**
     * One row per terminal: name labels it, and newMembers is its count.
     */
    public static class TerminalScalesBean {
        private String name;
        private int newMembers;

        public String getName() {
            return name;
        }

        public int getNewMembers() {
            return newMembers;
        }
    }

    public static class StoreScalesBean extends TerminalScalesBean {
    }

    /**
     * Uses count rather than newMembers, so it can't share TerminalScalesBean's class, even though
     * both pair a name with a number.
     */
    public static class ActivesBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
