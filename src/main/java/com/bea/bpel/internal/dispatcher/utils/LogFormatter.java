package com.bea.bpel.internal.dispatcher.utils;

/**
 * Append common tags get appended to the log message.
 *
 * For example, assume a cacheKey of SAMPLE_CACHE_KEY and the tags are ROOT and CHILD
 * Then the log format "hello" will result in [CacheKey: SAMPLE_CACHE_KEY] [ROOT] [CHILD] hello
 */
public class LogFormatter
{
  /* Preformatted message header to speed up formatting */
  private final String prefix;

  public LogFormatter(String cacheKey, String... tags)
  {
    // This check runs only when assertions are enabled; otherwise a null key is printed as "null".
    assert cacheKey != null;

    StringBuilder sb = new StringBuilder();

    sb.append("[CacheKey: ");
    sb.append(cacheKey);
    sb.append("] ");

    // With no tags, only the cache key header is built. Every bracket ends with a space, so the
    // message text follows directly.
    for(String tag : tags)
    {
      sb.append("[");
      sb.append(tag);
      sb.append("] ");
    }
    this.prefix = sb.toString();
  }

  /**
   * Format the object list into a log message.
   */
  public String format(Object... messageParts)
  {
    // Starting from the prebuilt prefix avoids rebuilding the tags on every call. Null parts are
    // appended as "null".
    StringBuilder sb = new StringBuilder(this.prefix);

    for (Object messagePart : messageParts)
    {
      sb.append(messagePart);
    }

    return sb.toString();
  }
}
