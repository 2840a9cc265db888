/*
 * Holds the result of one search over several kinds of content, with a total_count and one holder
 * per kind. Each holder pairs a count string with its list of hits, so a caller reads the items
 * through calls such as getTasks().getTasks(). All counts are Strings and must be parsed before
 * any arithmetic. PostsEntity also carries the fields of a single post beside its list.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class GlobalSearch  {

  /**
   * The overall hit count is kept as text. For example, Integer.parseInt turns "12" into 12, while
   * null or empty input makes it throw NumberFormatException.
   */
  private String total_count;
  private MessagesEntity messages;
  private TasksEntity tasks;
  private PostsEntity posts;
  /**
   * Document and image hits use PostDoc and PostImg rather than one of the count-and-list holders
   * declared below.
   */
  private PostDoc postDocs;
  private PostImg postImgs;
  private UserEntity users;
  private PostFaqsEntity postFaqs;
  private GroupsEntity groups;


  /**
   * The setters come first and the getters follow; each pair only stores or returns the reference.
   */
  public void setPostFaqs(PostFaqsEntity postFaqs) {
    this.postFaqs = postFaqs;
  }

  public void setUsers(UserEntity users) {
    this.users = users;
  }

  public void setPostImgs(PostImg postImgs) {
    this.postImgs = postImgs;
  }

  public void setPostDocs(PostDoc postDocs) {
    this.postDocs = postDocs;
  }

  public void setPosts(PostsEntity posts) {
    this.posts = posts;
  }

  public void setTasks(TasksEntity tasks) {
    this.tasks = tasks;
  }

  public void setTotal_count(String total_count) {
    this.total_count = total_count;
  }

  public void setMessages(MessagesEntity messages) {
    this.messages = messages;
  }

  public void setGroups(GroupsEntity groups) {
    this.groups = groups;
  }


  public PostFaqsEntity getPostFaqs() {
    return postFaqs;
  }

  public UserEntity getUsers() {
    return users;
  }

  public PostImg getPostImgs() {
    return postImgs;
  }

  public PostDoc getPostDocs() {
    return postDocs;
  }

  public PostsEntity getPosts() {
    return posts;
  }

  public TasksEntity getTasks() {
    return tasks;
  }

  public String getTotal_count() {
    return total_count;
  }

  public MessagesEntity getMessages() {
    return messages;
  }

  public GroupsEntity getGroups() {
    return groups;
  }

  /**
   * These holders are static nested classes, so they hold no reference to a GlobalSearch. Each one
   * implements Serializable on its own.
   */
  public static class MessagesEntity implements Serializable {
    private String count;
    private List<Message> messages;

    public void setCount(String count) {
      this.count = count;
    }

    public void setMessages(List<Message> messages) {
      this.messages = messages;
    }

    public String getCount() {
      return count;
    }

    public List<Message> getMessages() {
      return messages;
    }
  }

  public static class TasksEntity implements Serializable {
    private String count;
    private List<Task> tasks;

    public void setCount(String count) {
      this.count = count;
    }

    public void setTasks(List<Task> tasks) {
      this.tasks = tasks;
    }

    public String getCount() {
      return count;
    }

    public List<Task> getTasks() {
      return tasks;
    }
  }

  public static class GroupsEntity implements Serializable {

    private String count;
    private List<Group> groups;

    public void setCount(String count) {
      this.count = count;
    }

    public void setGroups(List<Group> groups) {
      this.groups = groups;
    }

    public String getCount() {
      return count;
    }

    public List<Group> getGroups() {
      return groups;
    }
  }

  /**
   * Besides count and posts, this holder keeps guid, text, create_time, mentioned, type and user,
   * the same shape as one post, each with its own get/set pair.
   */
  public static class PostsEntity implements Serializable {

    private String count;

    private List<Post> posts;

    public void setCount(String count) {
      this.count = count;
    }

    public void setPosts(List<Post> posts) {
      this.posts = posts;
    }

    public String getCount() {
      return count;
    }

    public List<Post> getPosts() {
      return posts;
    }

    /**
     * These single-post fields are independent of the posts list; setting them does not change any
     * Post in it.
     */
    private String guid;
    private String text;
    private String create_time;
    private Mention mentioned;
    private String type;
    private User user;

    public void setGuid(String guid) {
      this.guid = guid;
    }

    public void setText(String text) {
      this.text = text;
    }

    public void setCreate_time(String create_time) {
      this.create_time = create_time;
    }

    public void setMentioned(Mention mentioned) {
      this.mentioned = mentioned;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setUser(User user) {
      this.user = user;
    }

    public String getGuid() {
      return guid;
    }

    public String getText() {
      return text;
    }

    public String getCreate_time() {
      return create_time;
    }

    public Mention getMentioned() {
      return mentioned;
    }

    public String getType() {
      return type;
    }

    public User getUser() {
      return user;
    }
  }

  /**
   * getUsers returns the stored list itself, so edits by a caller change this holder.
   */
  public static class UserEntity implements Serializable {

    private String count;

    private List<User> users;

    public List<User> getUsers() {
      return users;
    }

    public void setUsers(List<User> users) {
      this.users = users;
    }

    public void setCount(String count) {
      this.count = count;
    }

    public String getCount() {
      return count;
    }
  }

  /**
   * Same count-and-list shape as the others, for PostFaq hits.
   */
  public static class PostFaqsEntity implements Serializable {

    private String count;

    private List<PostFaq> postFaqs;

    public void setPostFaqs(List<PostFaq> postFaqs) {
      this.postFaqs = postFaqs;
    }

    public void setCount(String count) {
      this.count = count;
    }

    public List<PostFaq> getPostFaqs() {
      return postFaqs;
    }

    public String getCount() {
      return count;
    }
  }
}
