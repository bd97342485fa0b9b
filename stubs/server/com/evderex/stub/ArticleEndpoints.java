/*
 * Part of the server replacement (see StubServer): party-building articles and comments (djfp/*, tydl/*).
 */
package com.evderex.stub;

class ArticleEndpoints {

    static void register(StubServer s) {
    }
}
