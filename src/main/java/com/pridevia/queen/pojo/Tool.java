package com.pridevia.queen.pojo;

/**
 * 道具
 * */
public class Tool {

}
