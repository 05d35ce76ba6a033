/*
 * Starts the Spring Boot application and scans com.lanrator.redis.msa and its subpackages, so the
 * controller, subscriber and repository interfaces there are picked up as beans.
 */
package com.lanrator.redis.msa;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@ComponentScan(value = "com.lanrator.redis.msa")
public class RedisInMicroServiceArchExampleApp {
	public static void main(final String[] args) {
		SpringApplication.run(RedisInMicroServiceArchExampleApp.class, args);
	}
}
