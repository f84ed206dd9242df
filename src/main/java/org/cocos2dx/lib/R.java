package org.cocos2dx.lib;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int done = 2131624017;

    public static final int go = 2131624024;

    public static final int next = 2131624055;

    public static final int search = 2131624143;

    public static final int send = 2131624145;
  }
}
