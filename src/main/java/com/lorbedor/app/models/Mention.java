/*
 * Users and groups named in a post; this class declares no accessors for them.
 */
package com.lorbedor.app.models;

import java.util.List;

public class Mention extends BaseModel {
  private List<User> users;
  private List<Group> groups;
}
