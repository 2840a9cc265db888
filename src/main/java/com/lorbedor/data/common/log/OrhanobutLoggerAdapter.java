/*
 * Implements ILog by passing each call to the static Orhanobut Logger with a one-off tag from
 * Logger.t(tag); the single instance comes from a holder class.
 */
package com.lorbedor.data.common.log;

class OrhanobutLoggerAdapter implements ILog {

  /**
   * Runs once, when the holder builds the instance: sets how many call frames each log shows (5)
   * and how many to skip (2).
   */
  private OrhanobutLoggerAdapter() {
    com.orhanobut.logger.Logger.init()
        .setMethodCount(5)
        .setMethodOffset(2);
  }

  public static OrhanobutLoggerAdapter getInstance() {
    return Inner.ORHANOBUT_LOGGER_ADAPTER;
  }

  private static class Inner {
    final static OrhanobutLoggerAdapter ORHANOBUT_LOGGER_ADAPTER = new OrhanobutLoggerAdapter();
  }

  @Override public void v(String tag, String msg) {
    com.orhanobut.logger.Logger.t(tag).v(msg);
  }

  @Override public void d(String tag, String msg) {
    com.orhanobut.logger.Logger.t(tag).d(msg);
  }

  @Override public void i(String tag, String msg) {
    com.orhanobut.logger.Logger.t(tag).i(msg);
  }

  @Override public void w(String tag, String msg) {
    com.orhanobut.logger.Logger.t(tag).w(msg);
  }

  @Override public void e(String tag, String msg) {
    com.orhanobut.logger.Logger.t(tag).e(msg);
  }
}
