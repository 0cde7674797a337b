/*
 * Holds one ranking response as parsed by Gson: content wraps a people list, and each PeopleBean
 * carries one member's place, name, avatar path and points. The field names match the JSON keys
 * exactly, including their capital letters, so renaming a field would leave it at its default
 * value after parsing.
 */
package com.tortelin.goodeasy.bean;


import java.util.List;

/**
 * 易点排名（GetRanking）：解密后的数组由界面包成 {content:{people:[...]}} 再解析。
 */
public class RankingBean {

    /**
     * Stays null if the parsed JSON has no content key.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<PeopleBean> people;

        public List<PeopleBean> getPeople() {
            return people;
        }

        public void setPeople(List<PeopleBean> people) {
            this.people = people;
        }

        @Override
        public String toString() {
            return "ContentBean{people=" + people + '}';
        }

        /** 排名里的一个人：名次、姓名、头像（相对路径）和积分 */
        public static class PeopleBean {
            /**
             * PeopleBean has only getters, so its values are filled in by the parser through
             * reflection.
             */
            private int Ranking;
            private String MemberName;
            private String MemberAvatar;
            private int Integral;

            public int getRanking() {
                return Ranking;
            }

            public String getMemberName() {
                return MemberName;
            }

            public String getMemberAvatar() {
                return MemberAvatar;
            }

            public int getIntegral() {
                return Integral;
            }

            @Override
            public String toString() {
                // Leaves out the avatar path.
                return "PeopleBean{" +
                        "Ranking=" + Ranking +
                        ", MemberName='" + MemberName + '\'' +
                        ", Integral=" + Integral +
                        '}';
            }
        }
    }
}
