package com.pridevia.queen.event;

import android.view.View;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

/**
 * Scripts short in-game dialog sequences on the Journey screen. Each step swaps in a new click
 * listener on journey.dialogLayout. Android keeps only one listener per view, so each click moves
 * the dialog forward exactly one line.
 */
public class DayEvent {

    /**
     * Must be assigned before any method here runs; every method dereferences it straight away.
     */
    public Journey journey;

    /**
     * Grants the wish named by talk. The reward is applied when the first line is shown, not on a
     * click, so closing early still keeps it. Every matched branch takes two clicks: the first
     * shows the girl's reply, the second hides xuyuanLayout and calls continueWork.
     */
    public void longnvtalk(String talk) {
        // Comparing from the literal means a null talk matches nothing instead of throwing. A null
        // or unknown talk shows no dialog, installs no listener and never reaches continueWork.
        if ("财富".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "对于龙宫来说，实现你的财富轻而易举。\n(一阵仙气之后，龙女消失了。桌上一堆金银珠宝)\n金钱增加4000");
            // This is the only wish that changes 金钱, and by a much larger step (4000) than the
            // stat wishes below. The attrMap key must exist or this line throws.
            GirlInfo.attrMap.get("金钱").value += 4000;
            // The first click replaces this listener with the one below. A second click can
            // therefore never re-run the first step.
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "有钱的感觉真好~");
                    // This replaces the listener again, so the closing step runs at most once per
                    // wish.
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The wish panel is hidden before continueWork runs, so whatever
                            // continueWork shows is not left under a visible xuyuanLayout.
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("丰满".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "我能理解您的想法，我会让您昂首挺胸走出门的。\n(一阵仙气之后，龙女消失了。)");
            // 胸围 rises by only 3. The other stat wishes add 60.
            GirlInfo.attrMap.get("胸围").value += 3;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("口才".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "那我就送您这个流利的果实，他可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            // The wish name and the attribute key differ here, as in most branches: 口才 raises 谈吐.
            // A new wish needs both the talk string and the exact attrMap key.
            GirlInfo.attrMap.get("谈吐").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("道德".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "那我就送您这个虔诚的佛光，他可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("道德").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("功夫".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "这是通经散，它可以让你大幅度提高功夫。(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("武术").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("名气".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "我的仙术可以快速增加你的名气。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("声望").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("自信".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "这个是自信的糕点，它可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("自信").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("虔诚".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "这个是虔诚的罗汉叶，它可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("信仰").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("融洽".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "这是亲切的胭脂，它会让你更容易亲近别人。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("亲和").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("优雅".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "这是蟠桃园的丝带，它能让你拥有优雅的气质。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("气质").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("漂亮".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "其实你已经很漂亮了，我的仙术会让你拥有更加迷人的气息。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("魅力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("智慧".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "滑头果实可以让你变的更加智慧。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("智力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("强壮".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "强壮的汤药，它可以让你更有力量。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("臂力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("结实".equals(talk)) {
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "我可以让你拥有健壮的身体。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("体力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("健康".equals(talk)) {
            // 健康 is the only wish that sets values instead of adding to them.
            journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "健康是宝贵的，多实在的愿望\n我这就帮您实现。(一阵仙气之后，龙女消失了。)");
            // Setting 疲劳 to 0 wipes all fatigue, whatever its previous value.
            GirlInfo.attrMap.get("疲劳").value = 0;
            // Illness is cleared together with fatigue; a recovery needs both.
            GirlInfo.ill = false;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        }

    }

    /**
     * Unlike longnvtalk, this shows talkLayout itself and ends after a single click.
     */
    public void gongdagaoli() {
        journey.talkLayout.setVisibility(View.VISIBLE);
        journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "攻打高丽的远征军回来了，带了很多战利品。\n皇上让人送了这套朝鲜服过来。\n真开心~");
        // The clothing id is added with no check for whether it is already in the list, so running
        // this event again adds it again.
        GirlInfo.myClothesList.add(8);
        // A single click moves straight on. talkLayout is not hidden here.
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueWork();
            }
        });
    }

    /**
     * Four lines alternating between 唐哲修 and the girl. Each one passes its own portrait, and each
     * click installs the listener for the next line.
     */
    public void guanjiaEvent2() {
        journey.talkLayout.setVisibility(View.VISIBLE);
        // The event image is set before the first line so the picture and the opening speech
        // appear together.
        journey.setEventImage(R.drawable.event0037);
        journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), "又一次失败了。\n什么时候才能修好……", R.drawable.icon0014);
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "不要太灰心，可以修好的。", R.drawable.icon0003);
                journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), "难道要留在唐朝了?", R.drawable.icon0014);
                        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "……", R.drawable.icon0003);
                                // Only this last listener leaves the dialog. Earlier clicks only
                                // move to the next line.
                                journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        continueWork();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
