package com.ixderio.haifu.haifu.printer;

public interface Printable {
    /**
     * 初始化
     */

    void init();

    /**
     * 刷新打印
     * <p>
     * 有些用到buffer的请使用该方案
     */
    void flushPrint();


    void close();

    /**
     * 打印Text
     *
     * @param text   要打印的内容
     * @param center 是否居中
     * @param large  是否双倍大小
     */
    void printText(String text, boolean center, boolean large);

    /**
     * 打印条形码
     *
     * @param text
     */
    void printBarcode(String text);

    /**
     * 打印二维码
     *
     * @param text
     */
    void printQrcode(String text);

    /**
     * 延时
     *
     * @param delay
     */
    void delay(int delay);

    /**
     * 换页
     */
    void feedPaper();

    /**
     * 检查是否可以打印
     */
    void checkPrint();
}
