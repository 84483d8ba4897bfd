package com.evnedor.dianbochizhou.db.dianbo;

/**
 * A video-on-demand comment. The comment screen only passes the list on to its adapter.
 */
public class CommentModel {
}
