/*
 * Lists the three lifecycle states an event can be in.
 */
package com.lanrator.redis.msa.model;

public enum EventStatus {
	NEW, IN_PROGRESS, DONE;
}
