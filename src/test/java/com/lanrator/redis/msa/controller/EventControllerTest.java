/*
 * Exercises the /events endpoints through MockMvc against the full application context, and checks
 * that a created event reaches the Redis subscriber by scanning captured standard output. Each
 * test starts from an emptied repository, creates events by POST through the create and createId
 * helpers, then reads them back by id or as a list. Ids are read from the JSON responses rather
 * than fixed in advance.
 */
package com.lanrator.redis.msa.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.lanrator.redis.msa.repository.EventRepository;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class EventControllerTest {

	/**
	 * The timestamp string must come back unchanged after create and read.
	 */
	private static final String DATE = "2026-12-11T10:00:00.000+00:00";

	@Autowired
	MockMvc mvc;

	@Autowired
	EventRepository repository;

	@BeforeEach
	void clear() {
		// Clearing before each test keeps the expected count of 2 in findAllListsSavedEvents
		// independent of earlier tests.
		repository.deleteAll();
	}

	private ResultActions create(final String json) throws Exception {
		return mvc.perform(post("/events").contentType(MediaType.APPLICATION_JSON).content(json));
	}

	private long createId(final String json) throws Exception {
		// JsonPath may return an Integer or a Long depending on magnitude, so reading as Number
		// and calling longValue covers both.
		Number id = JsonPath.read(create(json).andReturn().getResponse().getContentAsString(), "$.id");
		return id.longValue();
	}

	@Test
	void createAnswersEachEventWithNewIdAndFields() throws Exception {
		create("{\"date\":\"" + DATE + "\",\"status\":\"NEW\"}")
				.andExpect(jsonPath("$.id").isNumber())
				.andExpect(jsonPath("$.date").value(DATE))
				.andExpect(jsonPath("$.status").value("NEW"));
		// A body without a date must come back with a null or empty date field.
		create("{\"status\":\"DONE\"}")
				.andExpect(jsonPath("$.id").isNumber())
				.andExpect(jsonPath("$.date").isEmpty())
				.andExpect(jsonPath("$.status").value("DONE"));
	}

	@Test
	void findByIdAnswersSavedEventAndEmptyBodyForUnknownId() throws Exception {
		long id = createId("{\"date\":\"" + DATE + "\",\"status\":\"NEW\"}");
		mvc.perform(get("/events/" + id))
				.andExpect(jsonPath("$.id").value(id))
				.andExpect(jsonPath("$.date").value(DATE))
				.andExpect(jsonPath("$.status").value("NEW"));
		// After the clear, only one event exists in this test, so id + 1 names no event and the
		// response body must be empty.
		mvc.perform(get("/events/" + (id + 1))).andExpect(content().string(""));
	}

	@Test
	void findAllListsSavedEvents() throws Exception {
		long first = createId("{\"status\":\"NEW\"}");
		long second = createId("{\"status\":\"DONE\"}");
		mvc.perform(get("/events"))
				.andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$[?(@.id == " + first + ")].status").value("NEW"))
				.andExpect(jsonPath("$[?(@.id == " + second + ")].status").value("DONE"));
	}

	@Test
	void subscriberReceivesEachPublishedEvent(final CapturedOutput output) throws Exception {
		long id = createId("{\"status\":\"DONE\"}");
		// The expected text has date=null because the request posted no date.
		String line = "Message received: Event [id=" + id + ", date=null, status=DONE]";
		// Delivery is asynchronous, so this polls up to 50 times at 100 ms, about 5 seconds,
		// before the final assertion.
		for (int i = 0; i < 50 && !output.getOut().contains(line); i++) {
			Thread.sleep(100);
		}
		assertThat(output.getOut()).contains(line);
	}
}
