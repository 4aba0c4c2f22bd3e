package com.pridevia.queen.event;

import android.view.View;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import java.util.Comparator;

/**
 * Plays out the end of the lantern-riddle quiz on the Journey screen; journey must be set before
 * any method here runs.
 */
public class DayEvent {
    public Journey journey;

    private int index;

    /**
     * Pays the reward as soon as it is called, before any tap, so calling it twice for one quiz
     * pays twice.
     */
    public void caimiOver(){
        journey.answermb.setVisibility(View.GONE);
        journey.title.setText("问答结束……\n您一共答对"+journey.count+"题。");

        // Rewards by correct answers: 5→500, 4→200, 3→100, 2→50, 1→5. Any other count, including
        // 0, negatives or more than 5, falls to the last branch and also gets 5.
        if(journey.count==5){
            //5,500
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"太厉害了，五题全对。~\n您可以额外得到一份“状元”的奖品。\n(增加500文额外奖励。)");
            // Assumes attrMap already holds a "金钱" entry; a missing key fails here with a
            // NullPointerException.
            GirlInfo.attrMap.get("金钱").value += 500;
        }else if(journey.count==4){
            //4,200
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"答对四题，一题错了有点可以。\n您可以得到一份“榜眼”的奖品。\n(增加200文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 200;
        }else if(journey.count==3){
            //3,100
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"答对三题，还算不错。\n您可以得到一份“探花”的奖品。\n(增加100文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 100;
        }else if(journey.count==2){
            //2,50
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"答对两题，还算不错。\n您可以得到一份“进士”的奖品。\n(增加50文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 50;
        }else if(journey.count==1){
            //1,5
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"答对一题，还算不错。\n您可以得到一份“秀才”的奖品。\n(增加5文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 5;
        }else{
            //0,5
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"),"虽然您一题都没答对，但是重在参与嘛。\n您可以得到月饼一个。");
            GirlInfo.attrMap.get("金钱").value += 5;
        }

        // Each tap on the dialog advances the girl/father exchange, then ends the event.
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // journey.count is read again at tap time, so if it changes after the reward is
                // paid, the dialogue can differ from what was paid.
                if(journey.count==5){
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"哇~爸爸好厉害。\n拿到“状元”的奖品了。",R.drawable.icon0010);
                    // Replacing the listener on each tap gives three steps: girl line, father
                    // line, then midOver. Tapping faster than the view updates cannot skip a step,
                    // because each tap only installs the next one.
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"嘿嘿，小意思~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==4){
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"太棒了~答对了四题。\n拿到“榜眼”的奖品了。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"明年，一定拿到“状元”。~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==3){
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"答对三题很不错呢。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"有些题目有点难。");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==2){
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"答对二题，还可以吧。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"运气不好，都碰到烂题~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==1){
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"只答对了一题呢。",R.drawable.icon0001);
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"哈哈，还好。没有全答错~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else{
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"吃着月饼。\n\u56bc~\u56bc~",R.drawable.icon0006);
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"……");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }
            }
        });
    }
    /**
     * Shows the closing text at once; the event only ends on the next tap.
     */
    public void midOver(){
        journey.title.setText("一年一度的云锦阁中秋灯谜大会结束了。\n感谢大家的热情参与，来年中秋之夜我们再见。\n(中秋节在歌舞声中结束……)");
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                journey.answerLayout.setVisibility(View.GONE);
                // Checking isPlaying keeps the switch from the festival track (mPlayer4) to
                // mPlayer7 from stopping an idle player or restarting one that is already playing.
                // A stopped MediaPlayer must be prepared again before it can start.
                if(Common.mPlayer4.isPlaying())
                    Common.mPlayer4.stop();
                if(!Common.mPlayer7.isPlaying())
                    Common.mPlayer7.start();
                // Runs last, after the answer panel is hidden and the music has switched.
                continueWork();

            }
        });
    }

    /**
     * Sorts by score, highest first. For example, 90 comes before 70. Equal scores compare as 0,
     * so a stable sort keeps them in their input order.
     */
    class ComparatorUser implements Comparator<User> {
        @Override
        public int compare(User user1, User user2) {
            int flag;
            if (user1.score > user2.score)
                flag = -1;
            else if(user1.score==user2.score)
                flag = 0;
            else
                flag = 1;
            return flag;
        }
    }
    class User {
        public String name;
        public int score;
        public int index;//本地排名
        public User(String name,int score,int index){
            this.name = name;
            this.score = score;
            this .index=index;
        }
    }

}
